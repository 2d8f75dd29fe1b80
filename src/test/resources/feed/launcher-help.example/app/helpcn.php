<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>桌面帮助</title></head>
<body><h1>桌面帮助</h1>
<p>长按桌面空白处可更换壁纸、添加小部件或打开设置。</p>
<p>在桌面上向上滑动可打开应用抽屉。</p>
</body></html>
