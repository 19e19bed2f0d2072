package com.sk89q.worldedit;

/**
 * Stand-in for WorldEdit's block position (no registry serves WorldEdit).
 */
public record Vector(int x, int y, int z) {
}
