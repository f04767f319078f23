/*
 * Adds nothing to ConstraintHelperBase beyond passing the LayoutRun to its constructor.
 */
package ui.constraint;

public final class LayoutHelper extends ConstraintHelperBase {
    public LayoutHelper(LayoutRun run) {
        super(run);
    }
}
