/*
 * Holds one shared SLF4J logger, named after the mod, for the woodcutter's classes.
 */
package com.mitator.nemos.woodcutter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

    public static final Logger LOG = LoggerFactory.getLogger("Nemo's Woodcutter");
}
