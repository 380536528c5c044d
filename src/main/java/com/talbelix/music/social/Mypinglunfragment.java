/*
 * Declares an empty class with no fields or methods in this package.
 */
package com.talbelix.music.social;

public class Mypinglunfragment{
}
