/*
 * Writes CNC G-code as text to a file: the constructor opens the writer, `header` sets absolute,
 * inch and exact-path modes, the move methods print rapid (g0), linear (g1) and arc (g2/g3) lines,
 * and `close` writes m2 and closes the stream. The fields `curX`, `curY` and `curZ` record the
 * last commanded position so that arcs can express their centre relative to the start point. Each
 * output method except `close` flushes at once, so the file stays current even if the program
 * stops early.
 */
package Nc;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

public class Nc_2{
    public PrintWriter out;
	boolean lathe = false;
	/**
	 * Last commanded coordinates; in lathe mode `curX` holds the value printed as z.
	 */
	double curX;
    double curY;
    double curZ;

    public Nc_2(String f){
        File fOut = new File(f);
        try{
            out = new PrintWriter(new BufferedWriter(new FileWriter(fOut)));
        }catch(IOException e){
            // Wrapping the exception lets the constructor fail without declaring a checked
            // exception.
            throw new UncheckedIOException(e);
        }
    }

	public void setLathe(){ lathe = true; }
	
    public void header() {
        out.printf("g90\t(absolute coordinates)\n");
        out.printf("g20\t(inch units)\n");
        out.flush();
        setExactPath();
    }

    public void close() {
        // m2 ends the program; no output method may be called after this.
        out.printf("m2\n");
        out.close();
    }

    public void setFeedRate(double f){
        // The format rounds to one decimal, so a feed of 12.34 prints as f12.3.
        out.printf("f%3.1f\t(set feed rate)\n",f);
        out.flush();
    }

    public void pause(){
        out.printf("m0\t(pause)\n");
        out.flush();
    }

    public void setExactPath(){
        out.printf("g61\t(exact path mode)\n");
        out.flush();
    }

    public void setConstantVelocity(){
        out.printf("g64\t(constant velocity mode)\n");
        out.flush();
    }

    public void moveLinear(double x0, double y0){
        curX = x0;
        curY = y0;
        // A lathe uses z along the spindle and x across it, so the first argument goes to z.
        if (lathe)
	        out.printf("g1 z %7.4f x %7.4f\n",x0,y0);
        else
	        out.printf("g1 x %7.4f y %7.4f\n",x0,y0);
        out.flush();
    }

    public void moveLinear(double x0, double y0, String s){
        curX = x0;
        curY = y0;
        if (lathe)
	        out.printf("g1 z %7.4f x %7.4f\t(%s)\n",x0,y0,s);
        else
	        out.printf("g1 x %7.4f y %7.4f\t(%s)\n",x0,y0,s);
        out.flush();
    }

    public void moveLinearX(double x){
        curX = x;
        out.printf("g1 x %7.4f\n",x);
        out.flush();
    }

    public void moveLinearY(double y){
        curY = y;
        out.printf("g1 y %7.4f\n",y);
        out.flush();
    }

    public void moveLinearZ(double z){
        curZ = z;
        out.printf("g1 z %7.4f\n",z);
        out.flush();
    }

    /**
     * The text is printed verbatim and `curZ` is left unchanged.
     */
    public void moveLinearZ(String z){
        out.printf("g1 z %s\n",z);
        out.flush();
    }

    public void cw(double x, double y, double x0, double y0){
        // The i and j values are the centre minus the start, so an arc from (1,0) about (0,0)
        // prints i -1.0000 j 0.0000. The position is updated only after printing, because the
        // offsets need the old start point.
        out.printf("g2 x %7.4f y %7.4f i %7.4f j %7.4f\n",x,y,x0-curX,y0-curY);
        curX = x;
        curY = y;
        out.flush();
    }

    public void ccw(double x, double y, double x0, double y0){
        out.printf("g3 x %7.4f y %7.4f i %7.4f j %7.4f\n",x,y,x0-curX,y0-curY);
        curX = x;
        curY = y;
        out.flush();
    }

    public void moveRapid(double x0, double y0){
        curX = x0;
        curY = y0;
        if (lathe)
	        out.printf("g0 z %7.4f x %7.4f\n",x0,y0);
        else
	        out.printf("g0 x %7.4f y %7.4f\n",x0,y0);
        out.flush();
    }

    public void moveRapidX(double x){
        curX = x;
        out.printf("g0 x %7.4f\n",x);
        out.flush();
    }

    public void moveRapidY(double y){
        curY = y;
        out.printf("g0 y %7.4f\n",y);
        out.flush();
    }

    public void moveRapidZ(double z){
        curZ = z;
        out.printf("g0 z %7.4f\n",z);
        out.flush();
    }

    public void moveRapidZ(double z, String s){
        curZ = z;
        out.printf("g0 z %7.4f\t(%s)\n",z,s);
        out.flush();
    }

    public void moveRapidZ(String z){
        out.printf("g0 z %s\n",z);
        out.flush();
    }
}
