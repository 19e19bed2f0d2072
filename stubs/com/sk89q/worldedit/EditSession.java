package com.sk89q.worldedit;

import com.sk89q.worldedit.blocks.BaseBlock;
import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.regions.CuboidRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for WorldEdit's edit session: changes the blocks of a stand-in world at once, keeps
 * each change to undo it, and refuses to change more blocks than its limit (none below 0).
 */
public class EditSession {

  private final BukkitWorld world;
  private final int maxBlocks;
  private final List<Change> changes = new ArrayList<>();

  public EditSession(BukkitWorld world, int maxBlocks) {
    this.world = world;
    this.maxBlocks = maxBlocks;
  }

  public BukkitWorld getWorld() {
    return world;
  }

  public int getBlockChangeCount() {
    return changes.size();
  }

  /** Replaces the blocks of region that are in from with to; returns how many changed. */
  public int replaceBlocks(CuboidRegion region, Set<BaseBlock> from, BaseBlock to)
      throws MaxChangedBlocksException {
    int count = 0;
    for (Vector at : region) {
      int[] block = world.world().getBlock(at.x(), at.y(), at.z());
      if (from.contains(new BaseBlock(block[0], block[1]))) {
        if (maxBlocks >= 0 && changes.size() >= maxBlocks) {
          throw new MaxChangedBlocksException(maxBlocks);
        }
        set(at, to);
        count++;
      }
    }
    return count;
  }

  /** Nothing is queued: the changes are in the world already. */
  public void commit() {
  }

  /** Puts back each block this session changed, last first, as changes of the other session. */
  public void undo(EditSession into) {
    for (int i = changes.size() - 1; i >= 0; i--) {
      into.set(changes.get(i).at(), changes.get(i).before());
    }
  }

  private void set(Vector at, BaseBlock block) {
    int[] old = world.world().getBlock(at.x(), at.y(), at.z());
    changes.add(new Change(at, new BaseBlock(old[0], old[1])));
    world.world().setBlock(at.x(), at.y(), at.z(), block.id(), block.data());
  }

  private record Change(Vector at, BaseBlock before) {
  }
}
