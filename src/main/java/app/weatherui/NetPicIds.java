/*
 * Holds a single compile-time int constant in a class that cannot be instantiated.
 */
package app.weatherui;

public final class NetPicIds {
  private NetPicIds() {
  }

  public static final int fenvaro_net_pic = 2131755008;
}
