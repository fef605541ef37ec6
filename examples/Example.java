import Nc.Nc_2;

/** Writes a small milling part program to the file named by the first argument. */
public class Example {
    public static void main(String[] args) {
        Nc_2 nc = new Nc_2(args[0]);
        nc.header();
        nc.setFeedRate(10);
        nc.moveRapid(1, 0);
        nc.moveLinearZ(-0.05);
        nc.moveLinear(2, 0, "cut");
        nc.cw(2, 1, 2, 0.5);
        nc.ccw(1, 1, 1.5, 1);
        nc.moveRapidZ(0.1, "retract");
        nc.close();
    }
}
