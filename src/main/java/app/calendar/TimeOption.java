/*
 * Pairs an optional display label with the integer value it stands for.
 */
package app.calendar;

public class TimeOption {
  public String label;
  public int value;

  public TimeOption(String label, int value) {
	this.label = label;
	this.value = value;
  }
}
