<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Launcher help</title></head>
<body><h1>Launcher help</h1>
<p>Long-press an empty part of the home screen to change wallpapers, add widgets or open settings.</p>
<p>Swipe up on the home screen to open the app drawer.</p>
</body></html>
