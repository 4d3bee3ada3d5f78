// Stand-in for Minecraft's ServerLevelData: a server level's saved properties (time and weather) that commands and blocks set.
package net.minecraft.world.level.storage;

public interface ServerLevelData extends LevelData {
	int getClearWeatherTime();

	void setClearWeatherTime(int time);

	int getRainTime();

	void setRainTime(int time);

	int getThunderTime();

	void setThunderTime(int time);

	boolean isRaining();

	void setRaining(boolean raining);

	boolean isThundering();

	void setThundering(boolean thundering);

	long getGameTime();

	long getDayTime();

	void setDayTime(long time);
}
