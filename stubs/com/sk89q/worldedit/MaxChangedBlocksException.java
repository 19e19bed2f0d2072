package com.sk89q.worldedit;

/**
 * Stand-in for WorldEdit's error when an edit session would change more blocks than its limit.
 */
public class MaxChangedBlocksException extends Exception {

  public MaxChangedBlocksException(int max) {
    super("More than " + max + " blocks changed");
  }
}
