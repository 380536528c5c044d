/*
 * Adds no members to Comment, yet it is a type of its own.
 */
package com.talbelix.music.data.bean;

public class Comment2 extends Comment {
}
