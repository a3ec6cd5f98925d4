/*
 * Holds the settings as plain public fields whose initializers serve as defaults. There is an
 * enabled flag and four groups sharing one type, each group with a cook time and a fuel
 * efficiency, both annotated as ranged 1..200.
 */
package net.valnoren.smelterhedgehog.config;

import net.valnoren.thighfigured.config.annotation.Config;
import net.valnoren.thighfigured.config.annotation.ConfigScreen;
import net.valnoren.thighfigured.config.annotation.Group;
import net.valnoren.thighfigured.config.annotation.Ranged;

@ConfigScreen(modId = "smelterhedgehog", accentColor = "#f04116")
@Config(fileName = "smelterhedgehog", modId = "smelterhedgehog", wrapperName = "SmelterHedgehogConfig")
public class SmelterHedgehogModConfig {

	public boolean ModEnabled = true;

	@Group
	public SmelterSettings Furnace = new SmelterSettings();

	@Group
	public SmelterSettings BlastFurnace = new SmelterSettings(100);

	@Group
	public SmelterSettings Smoker = new SmelterSettings(100);

	@Group
	public SmelterSettings Other = new SmelterSettings();

	public static class SmelterSettings {

		@Ranged(min = 1, max = 200)
		public int CookTime = 1;

		@Ranged(min = 1, max = 200)
		public int FuelEfficiency = 200;

		public SmelterSettings() {
		}

		public SmelterSettings(int fuelEfficiency) {
			this.FuelEfficiency = fuelEfficiency;
		}

	}

}
