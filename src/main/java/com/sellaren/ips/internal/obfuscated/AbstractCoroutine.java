/*
 * Base class for a coroutine that is its own job and also the continuation that receives its
 * block's result. Its context is the parent context plus itself. startCoroutine links to the
 * parent job and then hands the block to the start mode with this object as completion. resumeWith
 * turns the block's final result into a completion state. When the job completes,
 * onCompletionInternal sends the state to hooks that subclasses override, all empty here.
 */
package com.sellaren.ips.internal.obfuscated;

public abstract class AbstractCoroutine<T> extends JobSupport implements Continuation<T>, CoroutineScope {
   private final CoroutineContext coroutineContext;
   public final CoroutineContext parentContext;

   public final <R> void startCoroutine(CoroutineStart start, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
      // Links to the parent job before the start mode runs the block, so the block never begins
      // without that link.
      this.initParentJob();
      start.invoke(block, receiver, this);
   }

   @Override
   public final void handleException(Throwable exception) {
      CoroutineExceptionHandlerKt.handleCoroutineException(this.coroutineContext, exception);
   }

   public void onCancellation(Throwable cause, boolean handled) {
   }

   @Override
   public final CoroutineContext getContext() {
      return this.coroutineContext;
   }

   @Override
   public final void resumeWith(Object result) {
      // makeCompletingOnce may return COROUTINE_SUSPENDED when completion cannot finish yet; only
      // other states reach afterResume.
      Object state = this.makeCompletingOnce(CompletionStateKt.toState$default(result, null, 1, null));
      if(state != CoroutineSingletons.COROUTINE_SUSPENDED) {
         this.afterResume(state);
      }

   }

   @Override
   public boolean isActive() {
      return super.isActive();
   }

   public void afterResume(Object state) {
      this.afterCompletion(state);
   }

   public final void initParentJob() {
      this.initParentJob((Job)this.parentContext.get(Job.Key));
   }

   @Override
   public String cancellationMessage() {
      return DebugStringsKt.getClassSimpleName(this) + " was cancelled";
   }

   @Override
   public String describe() {
      String name = CoroutineContextKt.getCoroutineName(this.coroutineContext);
      // Example: with coroutine name io the text is "io": followed by the base description; with
      // no name only the base description is returned.
      return name == null?super.describe():'\"' + name + "\":" + super.describe();
   }

   // Exceptional completion goes to onCancellation, normal completion to onCompleted.
   @Override
   public final void onCompletionInternal(Object state) {
      if (state instanceof CompletedExceptionally) {
         CompletedExceptionally completed = (CompletedExceptionally) state;
         this.onCancellation(completed.cause, completed.getHandled());
      } else {
         this.onCompleted((T) state);
      }
   }

   public void onCompleted(T value) {
   }

   @Override
   public final void onCancelComplete() {
      // Calls the no-argument onCompleted hook, which is separate from onCompleted(T) and from
      // onCancellation.
      this.onCompleted();
   }

   public void onCompleted() {
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.coroutineContext;
   }

   public AbstractCoroutine(CoroutineContext parentContext, boolean active) {
      super(active);
      this.parentContext = parentContext;
      // parentContext is set first; adding this object to it gives the context that getContext and
      // getCoroutineContext both return.
      this.coroutineContext = parentContext.plus(this);
   }
}
