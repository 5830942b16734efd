/*
 * Abstract checked exception base; subclasses must be caught or declared.
 */
package app.model;

public abstract class ModelException extends Exception {}
