package bidi;

public final class DirectionHeuristics {
    public static final DirectionHeuristic defaultHeuristic = new DirectionHeuristic() {
    };

    private DirectionHeuristics() {
    }
}
