package com.sk89q.worldedit.blocks;

/**
 * Stand-in for WorldEdit's block: a numeric id and data.
 */
public record BaseBlock(int id, int data) {

  public BaseBlock(int id) {
    this(id, 0);
  }
}
