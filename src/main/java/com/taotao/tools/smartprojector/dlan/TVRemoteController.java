/*
 * Declares an empty class with no fields or methods.
 */
package com.taotao.tools.smartprojector.dlan;

public class TVRemoteController {
}
