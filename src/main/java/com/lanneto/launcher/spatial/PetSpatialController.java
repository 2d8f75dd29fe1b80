/*
 * Contains nothing but a static initializer that, on first initialization of the class, constructs
 * nine EnumSet groupings of PetState values; no field or method holds or exposes any of them.
 */
package com.lanneto.launcher.spatial;

import java.util.EnumSet;

/**
 * PetSpatialController: builds sets of pet states.
 */
public final class PetSpatialController {
		
	static {
	    // State sets built at class load; the results are not kept.
	    EnumSet.of(
	        PetState.EXPLORING,
	        PetState.JUMPING,
	        PetState.REACTING,
	        PetState.EVADING,
	        PetState.WAITING,
	        PetState.DROPPING
	    );

	    EnumSet.of(
	        PetState.MOVING,
	        PetState.JUMPING,
	        PetState.IDLE,
	        PetState.EVADING,
	        PetState.WAITING
	    );

	    // EnumSet iterates in PetState declaration order, not argument order, so this set yields
	    // IDLE, JUMPING, REACTING, EVADING, WAITING, COMPLETING.
	    EnumSet.of(
	        PetState.COMPLETING,
	        PetState.IDLE,
	        PetState.JUMPING,
	        PetState.EVADING,
	        PetState.REACTING,
	        PetState.WAITING
	    );

	    EnumSet.of(
	        PetState.COMPLETING,
	        PetState.IDLE,
	        PetState.DROPPING,
	        PetState.EVADING,
	        PetState.WAITING
	    );

	    EnumSet.of(
	        PetState.IDLE,
	        PetState.EXPLORING,
	        PetState.EVADING,
	        PetState.WAITING
	    );

	    EnumSet.of(
	        PetState.IDLE,
	        PetState.MOVING,
	        PetState.JUMPING,
	        PetState.WAITING,
	        PetState.DROPPING
	    );

	    // Holds eight of the nine PetState values, every one except WAITING.
	    EnumSet.of(
	        PetState.IDLE,
	        PetState.EXPLORING,
	        PetState.MOVING,
	        PetState.JUMPING,
	        PetState.REACTING,
	        PetState.EVADING,
	        PetState.DROPPING,
	        PetState.COMPLETING
	    );

	    EnumSet.of(
	        PetState.IDLE,
	        PetState.COMPLETING
	    );

	    EnumSet.of(
	        PetState.IDLE,
	        PetState.EXPLORING,
	        PetState.WAITING
	    );
	}
}
