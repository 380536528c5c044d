/*
 * Declares an empty final class with no fields or methods.
 */
package com.talbelix.music.base;

public final class BaseApp_ComponentTreeDeps {
}
