package app.base2;

import d.b.k.m_2;

/**
 * Adds nothing to its superclass; it only gives activities a shared base type.
 */
public abstract class BaseActivity extends m_2 {

}
