package app.model.misc;

/**
 * Empty class with no fields or methods; holds no user state.
 */
public class UserBean {
}
