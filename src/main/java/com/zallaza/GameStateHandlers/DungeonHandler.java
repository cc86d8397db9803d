/*
 * Handler subclass that declares no fields or methods of its own.
 */
package com.zallaza.GameStateHandlers;

import com.zallaza.Handler;

public class DungeonHandler extends Handler {
}
