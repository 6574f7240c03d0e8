/* Stand-in for the game's native cocos2d-x engine library, libcocos2dcpp.so, which this project does not hold. */
