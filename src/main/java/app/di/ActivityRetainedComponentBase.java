package app.di;

/**
 * ActivityRetainedComponentImpl extends this and must implement every listed interface's methods.
 */
public abstract class ActivityRetainedComponentBase implements hh.b_2, mh.a_2.a_3, mh.c_2.c_3, ph.a_2 {
}
