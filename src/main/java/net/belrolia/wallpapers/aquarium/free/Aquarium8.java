/*
 * Holds consecutive int indices, 0 to 52 with no gaps or repeats, naming the entries of one packed
 * texture set: numbered frame runs for AGLAE1, AKTINIA and BLOOD, then six single images. As
 * interface fields they are implicitly public, static and final, so they are compile-time
 * constants any class can read or inherit by implementing the interface.
 */
package net.belrolia.wallpapers.aquarium.free;

public interface Aquarium8
{
	// ===========================================================
	// Final Fields
	// ===========================================================

	public final static int AGLAE1_AGLAE0001_ID = 0;
	/**
	 * AGLAE1 frames run from 0 to 18, nineteen in all, so frame n of the run has the value n - 1.
	 */
	public final static int AGLAE1_AGLAE0002_ID = 1;
	public final static int AGLAE1_AGLAE0003_ID = 2;
	public final static int AGLAE1_AGLAE0004_ID = 3;
	public final static int AGLAE1_AGLAE0005_ID = 4;
	public final static int AGLAE1_AGLAE0006_ID = 5;
	public final static int AGLAE1_AGLAE0007_ID = 6;
	public final static int AGLAE1_AGLAE0008_ID = 7;
	public final static int AGLAE1_AGLAE0009_ID = 8;
	public final static int AGLAE1_AGLAE0010_ID = 9;
	public final static int AGLAE1_AGLAE0011_ID = 10;
	public final static int AGLAE1_AGLAE0012_ID = 11;
	public final static int AGLAE1_AGLAE0013_ID = 12;
	public final static int AGLAE1_AGLAE0014_ID = 13;
	public final static int AGLAE1_AGLAE0015_ID = 14;
	public final static int AGLAE1_AGLAE0016_ID = 15;
	public final static int AGLAE1_AGLAE0017_ID = 16;
	public final static int AGLAE1_AGLAE0018_ID = 17;
	public final static int AGLAE1_AGLAE0019_ID = 18;
	/**
	 * AKTINIA frames take 19 to 34, sixteen values; inserting an entry anywhere above would shift
	 * every id from here down.
	 */
	public final static int AKTINIA_AKTINIA0001_ID = 19;
	public final static int AKTINIA_AKTINIA0002_ID = 20;
	public final static int AKTINIA_AKTINIA0003_ID = 21;
	public final static int AKTINIA_AKTINIA0004_ID = 22;
	public final static int AKTINIA_AKTINIA0005_ID = 23;
	public final static int AKTINIA_AKTINIA0006_ID = 24;
	public final static int AKTINIA_AKTINIA0007_ID = 25;
	public final static int AKTINIA_AKTINIA0008_ID = 26;
	public final static int AKTINIA_AKTINIA0009_ID = 27;
	public final static int AKTINIA_AKTINIA0010_ID = 28;
	public final static int AKTINIA_AKTINIA0011_ID = 29;
	public final static int AKTINIA_AKTINIA0012_ID = 30;
	public final static int AKTINIA_AKTINIA0013_ID = 31;
	public final static int AKTINIA_AKTINIA0014_ID = 32;
	public final static int AKTINIA_AKTINIA0015_ID = 33;
	public final static int AKTINIA_AKTINIA0016_ID = 34;
	/**
	 * BLOOD frames occupy 35 to 46, twelve in all.
	 */
	public final static int BLOOD_BLOOD0001_ID = 35;
	public final static int BLOOD_BLOOD0002_ID = 36;
	public final static int BLOOD_BLOOD0003_ID = 37;
	public final static int BLOOD_BLOOD0004_ID = 38;
	public final static int BLOOD_BLOOD0005_ID = 39;
	public final static int BLOOD_BLOOD0006_ID = 40;
	public final static int BLOOD_BLOOD0007_ID = 41;
	public final static int BLOOD_BLOOD0008_ID = 42;
	public final static int BLOOD_BLOOD0009_ID = 43;
	public final static int BLOOD_BLOOD0010_ID = 44;
	public final static int BLOOD_BLOOD0011_ID = 45;
	public final static int BLOOD_BLOOD0012_ID = 46;
	/**
	 * BUBBLE has a single numbered frame, 47.
	 */
	public final static int BUBBLE_BUBBLE0001_ID = 47;
	/**
	 * The last five ids, 48 to 52, name single images rather than frame runs.
	 */
	public final static int BOTTOM_ID = 48;
	public final static int BOTTOMV_ID = 49;
	public final static int FON_ID = 50;
	public final static int FONV_ID = 51;
	/**
	 * SCHOOL_ID, 52, is the highest value, so 53 entries are indexed.
	 */
	public final static int SCHOOL_ID = 52;
	
}
