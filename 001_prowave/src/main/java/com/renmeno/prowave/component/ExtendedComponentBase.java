/*
 * Contract for components that expose a boolean force-id flag through a setter and getter.
 */
package com.renmeno.prowave.component;

public interface ExtendedComponentBase {
	void setForceId(boolean forceId);

	boolean isForceId();
}
