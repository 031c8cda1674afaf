package app.model.misc;

/**
 * Empty class with no fields or methods; holds no paging state.
 */
public class PageBean {
}
