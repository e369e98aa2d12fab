package com.renmeno.prowave.component.scriptaculous;

/**
 * Marker for the script.aculo.us library: its resource/ folder holds effects.js and dragdrop.js.
 */
public interface ScriptaculousResourceLoader {
}
