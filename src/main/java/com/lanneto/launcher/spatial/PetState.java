package com.lanneto.launcher.spatial;

/**
 * PetState: states of the pet.
 */
public enum PetState {
    /**
     * Declaration order fixes the ordinals, which EnumSet uses as its iteration order.
     */
    IDLE,
    EXPLORING,
    MOVING,
    JUMPING,
    REACTING,
    EVADING,
    WAITING,
    DROPPING,
    COMPLETING
}
