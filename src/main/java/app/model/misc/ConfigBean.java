package app.model.misc;

/**
 * Empty class with no fields or methods; holds no configuration state.
 */
public class ConfigBean {
}
