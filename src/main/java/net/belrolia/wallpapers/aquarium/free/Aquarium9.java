/*
 * Holds consecutive int indices from 0 to 93, with no gaps or repeats, for a second texture set;
 * Lights passes LIGHT_ID to a TexturePackTextureRegionLibrary to fetch the light image's region.
 * Entries come as numbered frame runs (AGLAE4, AGLAE5, GOLDFISH, MURENA1, PIRANHA) and as single
 * images. The fields are implicit public static final constants, so classes compiled before a
 * value changes keep the old number inlined until they are recompiled.
 */
package net.belrolia.wallpapers.aquarium.free;

public interface Aquarium9
{
	// ===========================================================
	// Final Fields
	// ===========================================================

	public final static int AGLAE4_4AGLAE0001_ID = 0;
	/**
	 * AGLAE4 frames use 0 to 15, sixteen values; frame 0002 is 1, so frame n maps to n - 1.
	 */
	public final static int AGLAE4_4AGLAE0002_ID = 1;
	public final static int AGLAE4_4AGLAE0003_ID = 2;
	public final static int AGLAE4_4AGLAE0004_ID = 3;
	public final static int AGLAE4_4AGLAE0005_ID = 4;
	public final static int AGLAE4_4AGLAE0006_ID = 5;
	public final static int AGLAE4_4AGLAE0007_ID = 6;
	public final static int AGLAE4_4AGLAE0008_ID = 7;
	public final static int AGLAE4_4AGLAE0009_ID = 8;
	public final static int AGLAE4_4AGLAE0010_ID = 9;
	public final static int AGLAE4_4AGLAE0011_ID = 10;
	public final static int AGLAE4_4AGLAE0012_ID = 11;
	public final static int AGLAE4_4AGLAE0013_ID = 12;
	public final static int AGLAE4_4AGLAE0014_ID = 13;
	public final static int AGLAE4_4AGLAE0015_ID = 14;
	public final static int AGLAE4_4AGLAE0016_ID = 15;
	/**
	 * AGLAE5 frames continue at 16 through 31, again sixteen, so frame n of this run is n + 15;
	 * for example AGLAE5_5AGLAE0010 is 25.
	 */
	public final static int AGLAE5_5AGLAE0001_ID = 16;
	public final static int AGLAE5_5AGLAE0002_ID = 17;
	public final static int AGLAE5_5AGLAE0003_ID = 18;
	public final static int AGLAE5_5AGLAE0004_ID = 19;
	public final static int AGLAE5_5AGLAE0005_ID = 20;
	public final static int AGLAE5_5AGLAE0006_ID = 21;
	public final static int AGLAE5_5AGLAE0007_ID = 22;
	public final static int AGLAE5_5AGLAE0008_ID = 23;
	public final static int AGLAE5_5AGLAE0009_ID = 24;
	public final static int AGLAE5_5AGLAE0010_ID = 25;
	public final static int AGLAE5_5AGLAE0011_ID = 26;
	public final static int AGLAE5_5AGLAE0012_ID = 27;
	public final static int AGLAE5_5AGLAE0013_ID = 28;
	public final static int AGLAE5_5AGLAE0014_ID = 29;
	public final static int AGLAE5_5AGLAE0015_ID = 30;
	public final static int AGLAE5_5AGLAE0016_ID = 31;
	/**
	 * FISH1 to FISH7 are single images at 32 to 38; FISH8 to FISH10 are listed apart, further
	 * down.
	 */
	public final static int FISH1_ID = 32;
	public final static int FISH2_ID = 33;
	public final static int FISH3_ID = 34;
	public final static int FISH4_ID = 35;
	public final static int FISH5_ID = 36;
	public final static int FISH6_ID = 37;
	public final static int FISH7_ID = 38;
	/**
	 * GOLDFISH frames take 39 to 45, seven values, so frame n is n + 38.
	 */
	public final static int GOLDFISH_GOLDFISH0001_ID = 39;
	public final static int GOLDFISH_GOLDFISH0002_ID = 40;
	public final static int GOLDFISH_GOLDFISH0003_ID = 41;
	public final static int GOLDFISH_GOLDFISH0004_ID = 42;
	public final static int GOLDFISH_GOLDFISH0005_ID = 43;
	public final static int GOLDFISH_GOLDFISH0006_ID = 44;
	public final static int GOLDFISH_GOLDFISH0007_ID = 45;
	/**
	 * MURENA1 is the longest run, forty frames from 46 to 85; frame n is n + 45, so frame 0040 is
	 * 85.
	 */
	public final static int MURENA1_MURENA0001_ID = 46;
	public final static int MURENA1_MURENA0002_ID = 47;
	public final static int MURENA1_MURENA0003_ID = 48;
	public final static int MURENA1_MURENA0004_ID = 49;
	public final static int MURENA1_MURENA0005_ID = 50;
	public final static int MURENA1_MURENA0006_ID = 51;
	public final static int MURENA1_MURENA0007_ID = 52;
	public final static int MURENA1_MURENA0008_ID = 53;
	public final static int MURENA1_MURENA0009_ID = 54;
	public final static int MURENA1_MURENA0010_ID = 55;
	public final static int MURENA1_MURENA0011_ID = 56;
	public final static int MURENA1_MURENA0012_ID = 57;
	public final static int MURENA1_MURENA0013_ID = 58;
	public final static int MURENA1_MURENA0014_ID = 59;
	public final static int MURENA1_MURENA0015_ID = 60;
	public final static int MURENA1_MURENA0016_ID = 61;
	public final static int MURENA1_MURENA0017_ID = 62;
	public final static int MURENA1_MURENA0018_ID = 63;
	public final static int MURENA1_MURENA0019_ID = 64;
	public final static int MURENA1_MURENA0020_ID = 65;
	public final static int MURENA1_MURENA0021_ID = 66;
	public final static int MURENA1_MURENA0022_ID = 67;
	public final static int MURENA1_MURENA0023_ID = 68;
	public final static int MURENA1_MURENA0024_ID = 69;
	public final static int MURENA1_MURENA0025_ID = 70;
	public final static int MURENA1_MURENA0026_ID = 71;
	public final static int MURENA1_MURENA0027_ID = 72;
	public final static int MURENA1_MURENA0028_ID = 73;
	public final static int MURENA1_MURENA0029_ID = 74;
	public final static int MURENA1_MURENA0030_ID = 75;
	public final static int MURENA1_MURENA0031_ID = 76;
	public final static int MURENA1_MURENA0032_ID = 77;
	public final static int MURENA1_MURENA0033_ID = 78;
	public final static int MURENA1_MURENA0034_ID = 79;
	public final static int MURENA1_MURENA0035_ID = 80;
	public final static int MURENA1_MURENA0036_ID = 81;
	public final static int MURENA1_MURENA0037_ID = 82;
	public final static int MURENA1_MURENA0038_ID = 83;
	public final static int MURENA1_MURENA0039_ID = 84;
	public final static int MURENA1_MURENA0040_ID = 85;
	/**
	 * PERL is a single image between the MURENA1 and PIRANHA runs.
	 */
	public final static int PERL_ID = 86;
	/**
	 * PIRANHA has two frames, 87 and 88.
	 */
	public final static int PIRANHA_PIRANHA0001_ID = 87;
	public final static int PIRANHA_PIRANHA0002_ID = 88;
	public final static int SHARK_ID = 89;
	/**
	 * FISH10 comes before FISH8 and FISH9, taking 90 while they take 91 and 92, so the number in a
	 * FISH name does not predict its value here.
	 */
	public final static int FISH10_ID = 90;
	public final static int FISH8_ID = 91;
	public final static int FISH9_ID = 92;
	/**
	 * LIGHT_ID, 93, is the highest value, so 94 entries are indexed; Lights reads this id for each
	 * of its seven sprites.
	 */
	public final static int LIGHT_ID = 93;
	
}
