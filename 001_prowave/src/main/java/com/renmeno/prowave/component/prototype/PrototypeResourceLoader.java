package com.renmeno.prowave.component.prototype;

/**
 * Marker for the Prototype library: its resource/ folder holds prototype.js.
 */
public interface PrototypeResourceLoader {
}
