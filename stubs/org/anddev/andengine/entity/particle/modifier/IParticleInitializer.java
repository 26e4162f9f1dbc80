// Stand-in for the GLES1 engine's IParticleInitializer: sets up each new particle of a ParticleSystem.
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleInitializer {
}
