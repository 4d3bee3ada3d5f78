// Stand-in for Minecraft's WeatherData: a level's weather timers and flags (clear/rain/thunder), advanced each tick as the game does.
package net.minecraft.world.level.saveddata;

import net.minecraft.util.RandomSource;

public class WeatherData {
	private int clearWeatherTime;
	private int rainTime;
	private int thunderTime;
	private boolean raining;
	private boolean thundering;

	public int getClearWeatherTime() {
		return clearWeatherTime;
	}

	public void setClearWeatherTime(int time) {
		clearWeatherTime = time;
	}

	public int getRainTime() {
		return rainTime;
	}

	public void setRainTime(int time) {
		rainTime = time;
	}

	public int getThunderTime() {
		return thunderTime;
	}

	public void setThunderTime(int time) {
		thunderTime = time;
	}

	public boolean isRaining() {
		return raining;
	}

	public void setRaining(boolean raining) {
		this.raining = raining;
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	/** One tick of the weather cycle: a clear spell counts down first, otherwise rain and thunder flip when their timers run out. */
	public void tick(RandomSource random) {
		if (clearWeatherTime > 0) {
			clearWeatherTime--;
			rainTime = raining ? 0 : 1;
			thunderTime = thundering ? 0 : 1;
			raining = false;
			thundering = false;
			return;
		}
		if (thunderTime > 0) {
			if (--thunderTime == 0) {
				thundering = !thundering;
			}
		} else {
			thunderTime = thundering ? 3600 + random.nextInt(12000) : 12000 + random.nextInt(168000);
		}
		if (rainTime > 0) {
			if (--rainTime == 0) {
				raining = !raining;
			}
		} else {
			rainTime = raining ? 12000 + random.nextInt(12000) : 12000 + random.nextInt(168000);
		}
	}
}
