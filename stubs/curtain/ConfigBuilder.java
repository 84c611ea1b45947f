// Stands in for the Curtain guide's round highlight shape (unserved library): corner radius in dp.
package curtain;

public class ConfigBuilder {
    public final float radius;

    public ConfigBuilder(float radius) {
        this.radius = radius;
    }
}
