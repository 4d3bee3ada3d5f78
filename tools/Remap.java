/*
 * Copies every .java file under each ROOT argument into OUT, keeping its path relative to its
 * root, with intermediary names (net.minecraft.class_N in dot or slash form, and bare class_N,
 * method_N, field_N, comp_N) replaced by names from a tab-separated table. main loads the table,
 * deletes OUT, then runs remap on each file and writes the result. remap makes two passes over a
 * file's text, qualified class names first and bare ids second. Names the table lacks are gathered
 * across all files into one sorted set, left in the text as found, and make the tool exit with
 * status 1 once every file has been written.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The build's remap step: copies the sources under each ROOT into OUT, replacing Fabric
 * intermediary names with the Mojang names of the stand-in, from the mapping table.
 * Usage: java tools/Remap.java TABLE OUT ROOT...
 */
public final class Remap {
	/**
	 * Matches net.minecraft.class_N with '.' or '/' after either word; group 1 is the first
	 * separator, which picks the output form, and group 2 is the class id looked up in the table.
	 */
	private static final Pattern QUALIFIED = Pattern.compile("net([./])minecraft[./](class_\\d+)");
	/**
	 * The word boundaries make only whole ids match: in myclass_12 no boundary comes before
	 * "class", and in class_12a none follows the digits, so neither is replaced.
	 */
	private static final Pattern BARE = Pattern.compile("\\b(class|method|field|comp)_\\d+\\b");

	public static void main(String[] args) throws IOException {
		Map<String, String> table = new HashMap<>();
		// Each table line is an intermediary id, a tab and the mapped name; lines starting with #
		// or not splitting into exactly two cells are skipped, and a later duplicate id overwrites
		// the earlier one.
		for (String line : Files.readAllLines(Path.of(args[0]))) {
			String[] cells = line.split("\t");
			if (!line.startsWith("#") && cells.length == 2) {
				table.put(cells[0].trim(), cells[1].trim());
			}
		}
		Path out = Path.of(args[1]);
		Set<String> unknown = new TreeSet<>();
		// OUT is emptied first so files no longer under any root do not survive from an earlier
		// run; a missing OUT is simply skipped by deleteTree.
		deleteTree(out);
		for (String rootPath : Arrays.asList(args).subList(2, args.length)) {
			Path root = Path.of(rootPath);
			try (Stream<Path> files = Files.walk(root)) {
				// The cast lets for-each walk the stream; the try-with-resources closes the
				// directory walk. Two roots holding the same relative path write the same copy,
				// and the later root wins.
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
					// Backslashes become slashes so the file label shown beside an unknown name
					// reads the same on every platform.
					String relative = file.toString().replace('\\', '/');
					String text = remap(Files.readString(file, StandardCharsets.UTF_8), table, unknown, relative);
					Path copy = out.resolve(root.relativize(file).toString());
					Files.createDirectories(copy.getParent());
					Files.writeString(copy, text, StandardCharsets.UTF_8);
				}
			}
		}
		// Checked only after all files are written, so one run lists every missing name at once,
		// sorted and without repeats, while OUT still holds the partly mapped copies.
		if (!unknown.isEmpty()) {
			System.err.println("remap.tsv has no entry for: " + String.join(", ", unknown));
			System.exit(1);
		}
	}

	/**
	 * Qualified names must be replaced before bare ones: otherwise the second pattern would turn
	 * the class_N inside net.minecraft.class_N into a simple name and leave it after the wrong
	 * package. The set and file label only serve the report of unknown names.
	 */
	static String remap(String text, Map<String, String> table, Set<String> unknown, String file) {
		// Qualified class names first: a slash keeps the descriptor form (packages with '/', nested with '$').
		Matcher qualified = QUALIFIED.matcher(text);
		StringBuilder buffer = new StringBuilder();
		while (qualified.find()) {
			String mojang = table.get(qualified.group(2));
			if (mojang == null) {
				unknown.add(qualified.group(2) + " (" + file + ")");
				// An unknown name is rebuilt with dots, so a slash form still leaves this method
				// as net/minecraft/class_N after the replace below.
				mojang = "net.minecraft." + qualified.group(2);
			}
			// With class_1 mapped to net.minecraft.a.Outer$Inner, the slash form gives
			// net/minecraft/a/Outer$Inner and the dot form gives net.minecraft.a.Outer.Inner.
			String replacement = qualified.group(1).equals("/") ? mojang.replace('.', '/') : mojang.replace('$', '.');
			// quoteReplacement is needed because a '$' in a nested name would otherwise be read by
			// appendReplacement as a group reference.
			qualified.appendReplacement(buffer, Matcher.quoteReplacement(replacement));
		}
		qualified.appendTail(buffer);
		// Then simple class names (nested ones as their own simple name) and members.
		Matcher bare = BARE.matcher(buffer.toString());
		StringBuilder result = new StringBuilder();
		while (bare.find()) {
			String mojang = table.get(bare.group());
			if (mojang == null) {
				unknown.add(bare.group() + " (" + file + ")");
				// An unknown bare id stays as it was; with no '.' or '$' in it, the substring
				// below returns it whole.
				mojang = bare.group();
			}
			// Keeps the text after the last '.' or '$': net.minecraft.a.Outer$Inner gives Inner,
			// and a member name such as foo (both indexes -1, start 0) is kept whole.
			String simple = mojang.substring(Math.max(mojang.lastIndexOf('.'), mojang.lastIndexOf('$')) + 1);
			bare.appendReplacement(result, Matcher.quoteReplacement(simple));
		}
		bare.appendTail(result);
		return result.toString();
	}

	private static void deleteTree(Path path) throws IOException {
		if (!Files.exists(path)) {
			return;
		}
		try (Stream<Path> walk = Files.walk(path)) {
			// Reverse path order puts each child before its parent directory, since Files.delete
			// fails on a directory that is not yet empty.
			for (Path each : (Iterable<Path>) walk.sorted(Comparator.reverseOrder())::iterator) {
				Files.delete(each);
			}
		}
	}
}
