// Stand-in for the GLES1 engine's IParticleModifier: changes a ParticleSystem's particles over their life.
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
