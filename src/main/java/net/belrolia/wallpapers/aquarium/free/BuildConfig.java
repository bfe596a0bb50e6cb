package net.belrolia.wallpapers.aquarium.free;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
