package com.dalderel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * A simple hide dialog action listener.
 */
public final class HideDialogAction implements ActionListener {
   
   /** The dialog to close. */
   private final JDialog dialog;

   /**
    * Constructor. Create the listener.
    * 
    * @param dialogIn Dialog to use
    */
   public HideDialogAction(final JDialog dialogIn) {
      super();
      dialog = dialogIn;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void actionPerformed(final ActionEvent e) {
      // Hides rather than disposes, so the same dialog keeps its contents and can be shown again
      // later.
      dialog.setVisible(false);
   }
}
