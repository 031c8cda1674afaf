package app.di;

import g.a.a.b.a;
import g.a.a.c.c.b;

/**
 * Abstract type joining the short-named interfaces; it adds no members.
 */
public abstract class BaseProvider implements
    a, g.a.a.c.c.a.a_2, b.d_2, g.a.b.a {}
