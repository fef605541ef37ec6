/*
 * Tests for the exact text that Nc_2 writes for each call, using JUnit 4. Each test passes its
 * calls to check, which creates an Nc_2 on a file in a per-test temporary folder, runs the calls,
 * closes it and compares the whole file. Numeric coordinates are written with four decimals,
 * padded so signed and unsigned values line up. String arguments are written unchanged, and an
 * optional comment goes after a tab in parentheses.
 */
package Nc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.function.Consumer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Nc_2Test {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Runs the calls on an Nc_2 writing a real file, closes it, and compares the whole file. */
    private void check(String expected, Consumer<Nc_2> calls) throws Exception {
        File f = new File(dir.getRoot(), "part.ngc");
        Nc_2 nc = new Nc_2(f.getPath());
        calls.accept(nc);
        nc.close();
        // Because close always writes "m2\n" last, the expected strings in each test leave it out.
        assertEquals(expected + "m2\n", Files.readString(f.toPath()));
    }

    @Test
    public void closeEndsWithM2() throws Exception {
        check("", nc -> {});
    }

    @Test
    public void headerSetsAbsoluteInchThenExactPath() throws Exception {
        check("g90\t(absolute coordinates)\ng20\t(inch units)\ng61\t(exact path mode)\n", Nc_2::header);
        // A file that cannot be created fails at once, not at the first write.
        String missing = new File(dir.getRoot(), "missing/part.ngc").getPath();
        // The "missing" folder is never created, so the constructor itself must throw.
        assertThrows(UncheckedIOException.class, () -> new Nc_2(missing));
    }

    @Test
    public void feedRate() throws Exception {
        check("f12.5\t(set feed rate)\n", nc -> nc.setFeedRate(12.5));
    }

    @Test
    public void pathModes() throws Exception {
        check("g64\t(constant velocity mode)\ng61\t(exact path mode)\n", nc -> {
            nc.setConstantVelocity();
            nc.setExactPath();
        });
    }

    @Test
    public void pause() throws Exception {
        check("m0\t(pause)\n", Nc_2::pause);
    }

    @Test
    public void linearMovesWriteTextAsGiven() throws Exception {
        check("g1 x  1.0000 y  2.0000\ng1 x  3.0000 y -4.0000\t(cut)\ng1 x  5.5000\ng1 y  6.0000\n"
                + "g1 z -0.1250\ng1 z [#1-0.1]\n", nc -> {
            nc.moveLinear(1, 2);
            nc.moveLinear(3, -4, "cut");
            nc.moveLinearX(5.5);
            nc.moveLinearY(6);
            nc.moveLinearZ(-0.125);
            // The string form lets a parameter expression through unformatted.
            nc.moveLinearZ("[#1-0.1]");
        });
    }

    @Test
    public void rapidMovesWriteTextAsGiven() throws Exception {
        check("g0 x  1.0000 y  2.0000\ng0 x  3.0000\ng0 y  4.0000\ng0 z  0.5000\n"
                + "g0 z  1.0000\t(clear)\ng0 z #2\n", nc -> {
            nc.moveRapid(1, 2);
            nc.moveRapidX(3);
            nc.moveRapidY(4);
            nc.moveRapidZ(0.5);
            nc.moveRapidZ(1, "clear");
            nc.moveRapidZ("#2");
        });
    }

    @Test
    public void arcsTakeIJFromTheMoveAndEachPreviousArc() throws Exception {
        check("g0 x  1.0000 y  0.0000\ng2 x  0.0000 y  1.0000 i -1.0000 j  0.0000\n"
                + "g3 x -1.0000 y  0.0000 i  0.0000 j -1.0000\ng2 x  0.0000 y  1.0000 i  1.0000 j  0.0000\n", nc -> {
            nc.moveRapid(1, 0);
            // Starting from (1,0) with the centre at (0,0) gives i = 0-1 = -1 and j = 0-0 = 0.
            nc.cw(0, 1, 0, 0);
            nc.ccw(-1, 0, 0, 0);
            nc.cw(0, 1, 0, 0);
        });
    }

    @Test
    public void arcsTakeIJFromSingleAxisMoves() throws Exception {
        // Single-axis moves change only their own axis of the tracked position.
        check("g1 x  1.0000\ng0 y  1.0000\ng2 x  1.0000 y -1.0000 i -1.0000 j -1.0000\n"
                + "g0 x  2.0000\ng1 y  2.0000\ng3 x -2.0000 y  2.0000 i -2.0000 j -2.0000\n", nc -> {
            nc.moveLinearX(1);
            nc.moveRapidY(1);
            // Position is (1,1) here, so the centre (0,0) gives i -1 and j -1.
            nc.cw(1, -1, 0, 0);
            nc.moveRapidX(2);
            nc.moveLinearY(2);
            // The arc ended at (1,-1), then x became 2 and y became 2, so i and j are both -2.
            nc.ccw(-2, 2, 0, 0);
        });
    }

    @Test
    public void latheWritesXYMovesAsZX() throws Exception {
        // In lathe mode the first argument is written as z and the second as x.
        check("g1 z  1.0000 x  2.0000\ng1 z  3.0000 x  4.0000\t(face)\ng0 z  5.0000 x  6.0000\n", nc -> {
            nc.setLathe();
            nc.moveLinear(1, 2);
            nc.moveLinear(3, 4, "face");
            nc.moveRapid(5, 6);
        });
    }
}
