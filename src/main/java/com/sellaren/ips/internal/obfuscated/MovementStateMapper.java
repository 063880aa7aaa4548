/*
 * Combines a walking state with an optional vertical speed class into a single movement type
 * through one static lookup. For standing, unknown and walking states, a null vertical speed gives
 * the same result as NONE. For running, null and NONE give different results. A walking state
 * outside the four handled cases throws NoWhenBranchMatchedException.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class MovementStateMapper {
    public static final MovementStateMapper INSTANCE = new MovementStateMapper();

    public static final MovementType mapToMovementType(WalkingState walkingState, VerticalSpeed verticalSpeed) {
        Intrinsics.checkParameterIsNotNull(walkingState, "walkingState");
        switch (walkingState) {
            // When the user is still, the vertical speed alone decides: escalator or elevator
            // speed yields those types, and anything else yields STANDING.
            case STANDING:
                if (verticalSpeed != null) {
                    switch (verticalSpeed) {
                        case NONE:
                        default:
                            break;
                        case ESCALATOR_SPEED:
                            return MovementType.ESCALATOR;
                        case ELEVATOR_SPEED:
                            return MovementType.ELEVATOR;
                    }
                }
                return MovementType.STANDING;
            // An unknown walking state follows the same rule as standing but falls back to UNKNOWN
            // instead of STANDING.
            case UNKNOWN:
                if (verticalSpeed != null) {
                    switch (verticalSpeed) {
                        case NONE:
                        default:
                            break;
                        case ESCALATOR_SPEED:
                            return MovementType.ESCALATOR;
                        case ELEVATOR_SPEED:
                            return MovementType.ELEVATOR;
                    }
                }
                return MovementType.UNKNOWN;
            // While walking, escalator-speed vertical motion is read as STAIR rather than
            // ESCALATOR, while elevator speed still gives ELEVATOR.
            case WALKING:
                if (verticalSpeed == null) {
                    return MovementType.WALKING;
                }
                switch (verticalSpeed) {
                    case NONE:
                    default:
                        return MovementType.WALKING;
                    case ESCALATOR_SPEED:
                        return MovementType.STAIR;
                    case ELEVATOR_SPEED:
                        return MovementType.ELEVATOR;
                }
            // For running, only NONE yields RUNNING. A null vertical speed or an unlisted value
            // falls back to WALKING, and both escalator and elevator speeds map to STAIR.
            case RUNNING:
                if (verticalSpeed == null) {
                    return MovementType.WALKING;
                }
                switch (verticalSpeed) {
                    case NONE:
                        return MovementType.RUNNING;
                    case ESCALATOR_SPEED:
                    case ELEVATOR_SPEED:
                        return MovementType.STAIR;
                    default:
                        return MovementType.WALKING;
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private MovementStateMapper() {
    }
}
