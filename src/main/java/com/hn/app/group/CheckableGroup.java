/*
 * Assigns stable integer ids to checkable views and, in single-selection mode, checks one view
 * while unchecking the others. Views join the group only through idFor, so setExclusiveChecked
 * unchecks only views that already have an id. In multi-selection mode, checking a view leaves the
 * others as they are.
 */
package com.hn.app.group;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;

public class CheckableGroup {

	private boolean singleSelection = false;
	/**
	 * Maps id to view; ids start at 0 and grow by one for each newly seen view.
	 */
	private final SparseArray<Checkable> checkables = new SparseArray<Checkable>(8);
	
	private int nextId = 0;

	public CheckableGroup(boolean singleSelection) {
		this.singleSelection = singleSelection;
	}

	public CheckableGroup() {
		this(true);
	}
	
	public int idFor(View v) {
		requireCheckable(v);
		Checkable checkable = (Checkable) v;
		// indexOfValue compares by reference, so a view passed again gets back its first id
		// instead of a new one.
		int index = checkables.indexOfValue(checkable);
		if (index >= 0) {
			return checkables.keyAt(index);
		}
		int newKey = nextId++;
		checkables.put(newKey, checkable);
		return newKey;
	}
	
	public void setExclusiveChecked(View v, boolean checked) {
		requireCheckable(v);
		Checkable checkable = (Checkable) v;
		if (checked == false) {
			checkable.setChecked(false);
		} else if (singleSelection) {
			for (int i = 0; i < checkables.size(); i++) {
				Checkable target = checkables.valueAt(i);
				if (target != checkable) {
					target.setChecked(false);
				}
			}
			checkable.setChecked(true);
		} else {
			checkable.setChecked(true);
		}
	}

	
	private void requireCheckable(View v) {
		if (v instanceof Checkable) {
		} else {
			throw new RuntimeException("is not checkable view");
		}
	}

	
	
}
