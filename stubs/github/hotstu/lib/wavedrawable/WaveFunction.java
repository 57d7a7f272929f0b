package github.hotstu.lib.wavedrawable;

/**
 * Stand-in for the wave function of the hotstu wavedrawable library, which no registry serves:
 * the wave height at x for the given phase, scaled to 0..1.
 */
final class WaveFunction {
    private WaveFunction() {
    }

    static double sample(float phase, float x) {
        return (Math.sin(2 * x + phase) + 1) / 2;
    }
}
