package com.sk89q.worldedit;

/**
 * Stand-in for WorldEdit's core: it makes the edit sessions.
 */
public class WorldEdit {

  public EditSessionFactory getEditSessionFactory() {
    return EditSession::new;
  }
}
