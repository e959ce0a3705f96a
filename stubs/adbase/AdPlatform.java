// Stand-in for the promotion framework's ad-platform descriptor.
package adbase;

public class AdPlatform {
}
