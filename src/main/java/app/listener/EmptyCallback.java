/*
 * Implements i_2 with empty methods, and the constructor ignores its argument, so every call does
 * nothing.
 */
package app.listener;

import com.dalvavex.Application.DalvaVex;

import app.points.i_2;

public class EmptyCallback implements i_2 {

    public EmptyCallback(DalvaVex application) {

    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}
