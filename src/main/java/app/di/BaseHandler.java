package app.di;

import g.a.a.c.c.b;
import g.a.b.a;

/**
 * Abstract type joining AppInitializer with the short-named interfaces; no members.
 */
public abstract class BaseHandler implements AppInitializer, b.b_2, g.a.b.a {
}
