/*
 * A UIInput subclass that adds no members and keeps all of its inherited behaviour.
 */
package com.renmeno.prowave.basekit.component.ext;

import javax.faces.component.UIInput;

public class UIInputPerspective extends UIInput {
}
