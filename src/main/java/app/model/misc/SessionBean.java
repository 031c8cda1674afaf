package app.model.misc;

/**
 * Empty class with no fields or methods; holds no session state.
 */
public class SessionBean {
}
