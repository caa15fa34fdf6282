/*
 * Empty interface extending ViewMarker; ChatApi implements it.
 */
package app.chat;

import app.base2.ViewMarker;

public interface ChatModel extends ViewMarker{
}
