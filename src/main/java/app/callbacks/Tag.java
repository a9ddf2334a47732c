/*
 * Empty interface; ActionHandler's O0o0oOO accepts this Tag, not the registry one.
 */
package app.callbacks;

public interface Tag {
}
